/*
 * Single-method factory that turns an EngineConfiguration into an Engine.
 */
package sqlite;

public interface RenderEngineFactory {
	Engine create(EngineConfiguration config);
}
