/*
 * Contract for sending an event at once, storing it before sending, and taking settings from an
 * init response.
 */
package com.galretro.analyticssdk.events;

import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.ironsource.analyticssdkeventsmodule.EventData;

public interface IEventsReporter {

	public void reportEvent(EventData event);

	public void saveAndReportEvent(EventData event);

	public void updateInitParams(ISAInitResponseData data);
	
}
