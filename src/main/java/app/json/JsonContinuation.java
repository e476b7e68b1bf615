/*
 * Stores the suspended state of JsonParser.parse, with slots for the parser and a JsonStateSource,
 * and re-enters parse when the coroutine resumes.
 */
package app.json;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import jsonsource.JsonStateSource;
import org.json.JSONException;

public final class JsonContinuation extends ContinuationImpl {
	public JsonParser ownerState;
	public JsonStateSource stateSource;
	public Object result;
	public int labelFlags;
	public final JsonParser owner;

	public JsonContinuation(JsonParser owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// Sets the top bit of labelFlags, then calls parse with a null first argument and this
		// object as the continuation.
		this.labelFlags |= Integer.MIN_VALUE;
		return this.owner.parse(null, this);
	}
}
