package com.galretro.analyticssdk.eventsbatch;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.galretro.analyticssdk.IInitResponseParamsListener;
import com.ironsource.analyticssdk.ISAnalyticsEventBaseDao;
import com.galretro.analyticssdk.ISAUtils;
import com.galretro.analyticssdk.model.ISAInitResponseData;
import com.ironsource.analyticssdkeventsmodule.EventData;
import com.ironsource.analyticssdkeventsmodule.EventsSenderRunnable;
import com.ironsource.analyticssdkeventsmodule.IEventsDataBaseStorage;
import com.ironsource.analyticssdkeventsmodule.IEventsManager;
import com.ironsource.analyticssdkeventsmodule.IEventsSenderResultListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Events are handled on one handler thread. They are kept in mLocalEvents, backed up to DB
 * storage, and sent in batches through a single-thread executor.
 */
public abstract class ISABaseEventsManager implements IEventsManager, IInitResponseParamsListener {

    // configurable variables
    final int DEFAULT_BACKUP_THRESHOLD = 1;
    /**
     * Send once this many events are counted, unless a trigger event causes an earlier send.
     */
    final int DEFAULT_MAX_NUMBER_OF_EVENTS = 10;
    /**
     * Upper bound on events combined into one batch.
     */
    final int DEFAULT_MAX_EVENTS_PER_BATCH = 5000;
    /**
     * Added to an event id for its no-connectivity variant, e.g. 300 + 90000 = 90300.
     */
    final int NO_CONNECTIVITY_EVENT_ID_ADDITION = 90000;

    // constants
    final int EVENT_DYNAMIC_STRING_MAX_LENGTH = 1024;

    // members
    private boolean mHadTriggerEvent = false;
    private boolean mIsEventsEnabled = true;
    private int mMaxNumberOfEvents = DEFAULT_MAX_NUMBER_OF_EVENTS;
    private int mMaxEventsPerBatch = DEFAULT_MAX_EVENTS_PER_BATCH;
    private int mBackupThreshold = DEFAULT_BACKUP_THRESHOLD;
    /**
     * Guards mLocalEvents together with DB storage, so a backup cannot land between sendEvents
     * reading storage and clearing it.
     */
    private final Object mDBSyncLock = new Object();
    private ArrayList<EventData> mLocalEvents = new ArrayList<>();
    private int mTotalEvents = 0;

    private ISAEventsFormatter mFormatter = new ISAEventsFormatter();
    Set<Integer> mConnectivitySensitiveEventsSet; // event id.
    private ExecutorService mEventExecutorService;
    private IEventsDataBaseStorage mEventsDataBaseStorage;

    private int[] mOptOutEvents, mOptInEvents, mTriggerEvents, mNonConnectivityEvents;

    private ISAnalyticsEventBaseDao mISADao;

    private EventThread mEventThread;

    public ISABaseEventsManager(Context context, IEventsDataBaseStorage eventsDataBaseStorage, ISAnalyticsEventBaseDao dao, ISAInitResponseData initResponse) {
        // init formatter
        mFormatter.setEventsServerUrl(initResponse.reporterUrl);

        // getLooper in prepareHandler blocks until the started thread has a looper. The handler
        // must exist before any postTask call, so log must not be called earlier.
        mEventThread = new EventThread("ISAEventThread");
        mEventThread.start();
        mEventThread.prepareHandler();

        // init events Set
        mConnectivitySensitiveEventsSet = new HashSet<>();

        mEventExecutorService = Executors.newSingleThreadExecutor();
        mEventsDataBaseStorage = eventsDataBaseStorage;
        backupEventsToDb();

        // auxiliary arguments
        mOptOutEvents = ISAUtils.getDefaultOptOutEvents(context, "");
        mOptInEvents = ISAUtils.getDefaultOptInEvents(context, "");
        mTriggerEvents = ISAUtils.getDefaultTriggerEvents(context, "");
        mNonConnectivityEvents = ISAUtils.getDefaultNonConnectivityEvents(context, "");

        mISADao = dao;

    }

    /**
     * Backup events to DB - moves the local events to the DB storage
     */
    private void backupEventsToDb() {
        synchronized (mDBSyncLock){
            mEventsDataBaseStorage.logEvents(mLocalEvents);
            mLocalEvents.clear();
        }
    }

    /**
     * Convert Event ID to no connectivity event
     * @param eventData The Input Event
     * @return Event ID Modified to non-connectivity event
     */
    private synchronized int convertEventToNotConnected(EventData eventData) {
        // Example: event 300 becomes 90300.
        int noConnectionEventId = eventData.getEventId() + NO_CONNECTIVITY_EVENT_ID_ADDITION;
        return noConnectionEventId;
    }

    /**
     * initializes the events left to be sent
     *  it's the list of events from the local events list and DB events list
     *  that were not sent previously
     *
     * @param localEvents list of local events
     * @param dbEvents list of DB events
     * @param maxEvents max events amount
     * @return list of events left to be sent
     */
    private ArrayList<EventData> initCombinedEventList(ArrayList<EventData> localEvents, ArrayList<EventData> dbEvents, int maxEvents) {

        // Stays empty if anything below throws; sendEvents then keeps the local events and stores
        // the DB events back.
        ArrayList<EventData> combinedEventList = new ArrayList<>();
        try{
            // Combined List
            List<EventData> sublist;
            ArrayList<EventData> combinedList = new ArrayList<>();
            combinedList.addAll(localEvents);// Add list from local copy
            combinedList.addAll(dbEvents);// Add list from DB

            // Comparator to sort by timestamp
            class EventTimeComparator implements Comparator<EventData> {
                public int compare(EventData left, EventData right) {
                    // Orders events oldest first by timestamp.
                    return Long.compare(left.getTimeStamp(), right.getTimeStamp());
                }
            }
            // Sort list by timestamp
            Collections.sort(combinedList, new EventTimeComparator());
            // Hold max number of events, put left over in DB
            if(combinedList.size() <= maxEvents){
                // put all in the combined list
                combinedEventList.addAll(combinedList);
            }
            else{
                // put wanted wanted number of events in the combined list
                combinedEventList.addAll(combinedList.subList(0, maxEvents));
                // put the rest in the DB
                sublist = combinedList.subList(maxEvents, combinedList.size());
                mEventsDataBaseStorage.logEvents(sublist);
            }
        }catch(Exception ignore){
        }
        return combinedEventList;
    }

    /**
     * @param key the key of an event is it's ID
     * @param array an int array
     * @return true if key it's a member of array, false otherwise
     */
    private boolean isEventInArray(int key,int[] array) {
        boolean isInArray = false;
        // A null or empty array has no members.
        if(isEventsArrayNotEmpty(array)){
            for (int anArray : array) {
                if (key == anArray) {
                    isInArray = true;
                    break;
                }
            }
        }
        return isInArray;
    }

    /**
     * @param array any int array
     * @return true if array is not null and has length higher than 0
     */
    private boolean isEventsArrayNotEmpty(int[] array) {
        return  array != null && array.length > 0;
    }

    private synchronized boolean isNoConnectivityEvent(String connectionType, EventData event) {
        boolean isNoConnectivityEvent;
        // Applies only when the connection type is "none", compared case-insensitively. A
        // configured mNonConnectivityEvents list takes precedence over
        // mConnectivitySensitiveEventsSet.
        if(connectionType.equalsIgnoreCase("none")){
            if (isEventsArrayNotEmpty(mNonConnectivityEvents)){
                isNoConnectivityEvent = isEventInArray(event.getEventId(),mNonConnectivityEvents);
            }
            else{
                isNoConnectivityEvent = mConnectivitySensitiveEventsSet.contains(event.getEventId());
            }
        }
        else{
            isNoConnectivityEvent = false;
        }
        return isNoConnectivityEvent;
    }

    /**
     * Hook for subclasses; by default the set stays empty.
     */
    protected void initConnectivitySensitiveEventsSet(){
    }

    /**
     * Dynamic strings length should be limited to EVENT_DYNAMIC_STRING_MAX_LENGTH
     * @param eventData  - the event data
     * @param name       - the key of the field to be truncated
     */
    private void limitEventStringMember(EventData eventData,String name){
        this.limitEventStringMember(eventData,name,EVENT_DYNAMIC_STRING_MAX_LENGTH);
    }

    /**
     * Truncates a string field to maxLength characters, e.g. a 1500-char value keeps its first
     * 1024. Null JSON or a missing key leaves the event unchanged, and so does an exception, which
     * is only printed.
     */
    private void limitEventStringMember(EventData eventData,String name, int maxLength){
        JSONObject json;

        json = eventData.getJson();
        if (json == null){
            return;
        }
        if (json.has(name)) {
            try {
                String str = json.optString(name,null);
                if (str != null) {
                    str = str.substring(0,Math.min(str.length(), maxLength));
                    eventData.extend(name,str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract boolean isTriggerEvent(EventData event);

    /**
     * triggers events send
     */
    public void triggerEventsSend(){
        // Sends on the event thread, after the log tasks posted before, ignoring mMaxNumberOfEvents.
        mEventThread.postTask(new Runnable() {
            @Override
            public void run() {
                sendEvents();
            }
        });
    }

    private boolean shouldSendEvents() {
        // Send when the count reaches the threshold or a trigger event arrived since the last
        // send.
        return (mTotalEvents >= mMaxNumberOfEvents || mHadTriggerEvent);
    }

    private void sendEvents() {
        // Cleared first so that a trigger causes only this one send.
        mHadTriggerEvent = false;

        ArrayList<EventData> combinedList;
        synchronized (mDBSyncLock){
            ArrayList<EventData> dbList = mEventsDataBaseStorage.getAllEvents();
            // Cleared before the lists are combined, so the overflow stored back there stays
            mEventsDataBaseStorage.deleteAllEvents();
            // Get combined list up to max number of events allowed to store and send in one call
            combinedList = initCombinedEventList(mLocalEvents, dbList, mMaxEventsPerBatch);
            // When nothing was collected, the DB events go back to storage.
            if (combinedList.size() > 0){
                // clearing the local copy of the events
                mLocalEvents.clear();
            } else {
                mEventsDataBaseStorage.logEvents(dbList);
            }
        }

        if(combinedList.size() > 0) {
            // Reset here, then recomputed from storage when the send result arrives.
            mTotalEvents = 0;
            String eventsBatch =  mFormatter.format(combinedList,mISADao.getJson());
            // The single-thread executor sends batches one at a time, in the order submitted.
            mEventExecutorService.execute(new EventsSenderRunnable(new IEventsSenderResultListener() {
                @Override
                public synchronized void onEventsSenderResult(final ArrayList<EventData> failedRequestList, final boolean success) {
                    // The result is handled on the event thread, the same thread that runs log
                    // tasks.
                    mEventThread.postTask(new Runnable() {
                        @Override
                        public void run() {
                            // on failure re-insert to events storage, to retry later.
                            if (success) {
                                ArrayList<EventData> dbList = mEventsDataBaseStorage.getAllEvents();
                                mTotalEvents = dbList.size() + mLocalEvents.size();
                            } else if (failedRequestList != null) {
                                mEventsDataBaseStorage.logEvents(failedRequestList);
                                ArrayList<EventData> dbList = mEventsDataBaseStorage.getAllEvents();
                                mTotalEvents = dbList.size() + mLocalEvents.size();
                            }
                        }
                    });
                }
            }, eventsBatch,mFormatter.getEventsServerUrl(),combinedList));
        }
    }

    private boolean shouldBackupEventsToDb(ArrayList<EventData> mLocalEvents) {
        // With the default threshold of 1, every log that does not send backs up at once.
        return mLocalEvents != null && mLocalEvents.size() >= mBackupThreshold;
    }

    /**
     * Null events are never logged. Opt-out takes precedence over opt-in when both are set, and
     * with neither set every event is logged.
     */
    private boolean shouldEventBeLogged(EventData event) {
        boolean shouldEventBeLogged;
        if (event != null){
            if(isEventsArrayNotEmpty(mOptOutEvents)){
                shouldEventBeLogged = !isEventInArray(event.getEventId(),mOptOutEvents);
            }
            else if(isEventsArrayNotEmpty(mOptInEvents)){
                shouldEventBeLogged = isEventInArray(event.getEventId(),mOptInEvents);
            }
            else{
                shouldEventBeLogged = true;
            }
        }
        else
        {
            shouldEventBeLogged = false;
        }
        return shouldEventBeLogged;
    }

    @Override
    public synchronized void log(final EventData event) {
        // All handling runs later on the event thread; log only posts the task.
        mEventThread.postTask(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when log is called. Disabled or null events are
                // dropped before being counted.
                if (event == null || mIsEventsEnabled == false){  return ; }

                boolean isTriggerEvent;


                if (shouldEventBeLogged(event)){
                    // add the event to the local events list
                    mLocalEvents.add(event);
                    mTotalEvents++;

                }

                // The trigger check runs even for events the opt lists filtered out. A configured
                // mTriggerEvents list replaces the subclass isTriggerEvent.
                if (isEventsArrayNotEmpty(mTriggerEvents)) {
                    isTriggerEvent = isEventInArray(event.getEventId(),mTriggerEvents);
                }
                else{
                    isTriggerEvent = isTriggerEvent(event);
                }
                if (!mHadTriggerEvent && isTriggerEvent) {
                    mHadTriggerEvent = true;
                }

                // Without storage, log never sends or backs up, and events stay in mLocalEvents.
                if (mEventsDataBaseStorage == null) {
                    return;
                }

                // Send now, or back up the local events to the DB
                if (shouldSendEvents()){
                    sendEvents();
                }
                else if (shouldBackupEventsToDb(mLocalEvents) || isTriggerEvent) {
                    backupEventsToDb();
                }
            }
        });
    }

    // IInitResponseParamsListener
    @Override
    public void fetchInitParamsSucceeded(ISAInitResponseData initResponse) {
        mFormatter.setEventsServerUrl(initResponse.reporterUrl);
    }

    // IEventsManager - settings functions
    @Override
    public void setBackupThreshold(int threshold){
        // Zero or negative values are ignored and the previous threshold is kept; the same applies
        // to the two setters below.
        if (threshold > 0){
            mBackupThreshold = threshold;
        }
    }

    @Override
    public void setEventsUrl(String url,Context context){
        if (!TextUtils.isEmpty(url) && mFormatter != null){
            mFormatter.setEventsServerUrl(url);
        }
    }

    @Override
    public void setIsEventsEnabled(boolean isEnabled){
        this.mIsEventsEnabled = isEnabled;
    }

    @Override
    public void setMaxEventsPerBatch(int maxEventPerBatch) {
        if (maxEventPerBatch > 0) {
            mMaxEventsPerBatch = maxEventPerBatch;
        }
    }

    @Override
    public void setMaxNumberOfEvents(int threshold){
        if (threshold > 0){
            mMaxNumberOfEvents = threshold;
        }
    }

    @Override
    public void setNonConnectivityEvents(int[] nonConnectivityEvents, Context context){
        // A null or empty array falls back to mConnectivitySensitiveEventsSet. A null or empty opt
        // or trigger array also means no filtering or subclass trigger logic.
        mNonConnectivityEvents = nonConnectivityEvents;
    }

    @Override
    public void setOptInEvents(int[] optEvents, Context context){
        mOptInEvents = optEvents;
    }

    @Override
    public void setOptOutEvents(int[] optEvents, Context context){
        mOptOutEvents = optEvents;
    }

    @Override
    public void setTriggerEvents(int[] triggerEvents, Context context){
        mTriggerEvents = triggerEvents;
    }

    /**
     * Runs posted tasks in order on its own looper. prepareHandler must be called after start.
     */
    private class EventThread extends HandlerThread {

        private Handler mHandler;

        EventThread(String name) {
            super(name);
        }

        void postTask(Runnable task) {
            // Before prepareHandler, mHandler is null and this throws NullPointerException.
            mHandler.post(task);
        }

        void prepareHandler() {
            mHandler = new Handler(getLooper());
        }
    }
}
