/*
 * A Command that carries one Request and adds no behaviour.
 */
package app.messaging

import app.expressions.Request

class RequestWrapperOne(val request: Request) : Command
