/*
 * Begin and end hooks; FlowFactory implements both as no-ops.
 */
package app.flow;

public interface Resettable {
    void begin();

    void end();
}
