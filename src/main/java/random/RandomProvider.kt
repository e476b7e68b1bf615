/*
 * getRandom returns randomPool.get() cast to Random, so a value of any other type fails the cast.
 */
package random

import androidx.compose.ui.platform.a0_2
import java.util.Random

class RandomProvider : RandomBase() {
  val randomPool = a0_2(8)

  override fun getRandom(): Random {
    return randomPool.get() as Random
  }
}
