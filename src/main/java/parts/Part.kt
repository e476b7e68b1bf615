package parts

import common.Component

/** Part [index] of [component]. */
class Part(val component: Component, val index: Int)
