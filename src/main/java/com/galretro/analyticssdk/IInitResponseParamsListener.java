/*
 * Declares the one callback through which ISAInitializer gives each registered listener the init
 * data after every completed configuration fetch.
 */
package com.galretro.analyticssdk;

import com.galretro.analyticssdk.model.ISAInitResponseData;

/**
 * Gets the configuration that the init request ended with: the server's, the cached one, or the
 * defaults.
 */
public interface IInitResponseParamsListener {

    void fetchInitParamsSucceeded(ISAInitResponseData initResponseData);
}
