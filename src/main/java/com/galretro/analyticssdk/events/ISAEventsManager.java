/*
 * Runs event sends on one background thread, so queued events go out one at a time in the order
 * they were submitted. Each task is built with the DAO's JSON and the report URL as they are when
 * the event is queued. The URL stays null until updateInitParams is called.
 */
package com.galretro.analyticssdk.events;

import com.ironsource.analyticssdk.ISAnalyticsEventBaseDao;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ISAEventsManager implements IEventsReporter {

	private ExecutorService mEventExecutorService;
	private IEventsDataBaseStorage mEventsDataBaseStorage;
	private ISAnalyticsEventBaseDao mISADao;
	private String mReportUrl;
	
	public ISAEventsManager(IEventsDataBaseStorage eventsDataBaseStorage, ISAnalyticsEventBaseDao isaDao) {
		mEventExecutorService = Executors.newSingleThreadExecutor();
		mEventsDataBaseStorage = eventsDataBaseStorage;
		mISADao = isaDao;
	}

	@Override
	public void reportEvent(EventData event) {
		ISAEventSenderRunnable eventSender = new ISAEventSenderRunnable(event,
				mISADao.getJson(), mReportUrl);
		mEventExecutorService.execute(eventSender);
	}

	@Override
	public synchronized void saveAndReportEvent(EventData event) {
		ISAEventReportRunnable eventSender = new ISAEventReportRunnable(mEventsDataBaseStorage, event,
				mISADao.getJson(), mReportUrl);
		mEventExecutorService.execute(eventSender);
	}

	@Override
	public void updateInitParams(ISAInitResponseData data) {
		// Only tasks queued after this call use the new URL; tasks already waiting keep the URL
		// they were built with.
		mReportUrl = data.reporterUrl;
	}
}
