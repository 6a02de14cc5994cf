/*
 * Empty supertype that ServiceLocator uses to key and create its API instances.
 */
package cn.zalvovo.joker.api;

public abstract class BaseApi {
}
