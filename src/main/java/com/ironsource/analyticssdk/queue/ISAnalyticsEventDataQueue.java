/*
 * Wraps a ConcurrentLinkedQueue of EventData so threads can add and drain events without locks, in
 * insertion order; peek and poll return null when it is empty.
 */
package com.ironsource.analyticssdk.queue;

import com.ironsource.analyticssdkeventsmodule.EventData;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ISAnalyticsEventDataQueue{
    private final ConcurrentLinkedQueue<EventData> eventDataQueue = new ConcurrentLinkedQueue<>();

        public void add(EventData eventData) {
            this.eventDataQueue.add(eventData);
        }

        public boolean isEmpty(){
            return this.eventDataQueue.isEmpty();
        }

        public EventData peek(){
            return this.eventDataQueue.peek();
        }

        public EventData poll(){
            return this.eventDataQueue.poll();
        }

        /**
         * Removal matches by equals, which EventData does not override, so only the very same
         * instance is removed.
         */
        public void remove(EventData eventData){
            this.eventDataQueue.remove(eventData);
        }
    }
