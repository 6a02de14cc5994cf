/*
 * Callback interface with a single no-argument method to run an action.
 */
package cn.zalvovo.joker.adapter;

public interface ActionCallback {
    public abstract void execute();
}
