/*
 * A Command holding one Request, with the same shape as RequestWrapperOne.
 */
package app.messaging

import app.expressions.Request

class RequestWrapperTwo(val request: Request) : Command
