/*
 * Receives a repository's result; in these repositories it is invoked on the executor's thread.
 */
package com.galretro.analyticssdk.repository;

public interface RepositoryCallback<T> {
    void onComplete(T result);
}
