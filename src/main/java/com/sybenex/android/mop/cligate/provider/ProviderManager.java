/*
 * Keeps process-wide registries that map element names to the objects used to turn incoming
 * packets into IQ and Notification instances. PacketParserUtils reads from these maps: IQ
 * providers are looked up by the name of the pending request and notification providers by the
 * header URI. Registration checks the object's type before storing it, and both maps are
 * concurrent, so lookups and registrations may come from different threads.
 */
package com.sybenex.android.mop.cligate.provider;

import com.sybenex.android.mop.cligate.packet.IQ;
import com.sybenex.android.mop.cligate.packet.Notification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderManager {
	
	/**
	 * Values are either an IQProvider instance or a Class that extends IQ; callers that cast the
	 * result to IQProvider must only register instances.
	 */
	private Map<String, Object> mIqProviders = new ConcurrentHashMap<String, Object>();
	/**
	 * Values are either a NotificationProvider instance or a Class that extends Notification,
	 * keyed by the URI found in packet headers.
	 */
	private Map<String, Object> mNotificationProviders = new ConcurrentHashMap<String, Object>();

	/**
	 * Volatile so that the double-checked lazy creation in getInstance publishes a fully
	 * constructed object to other threads.
	 */
	private static volatile ProviderManager mInstance = null;
	
	public static ProviderManager getInstance() {
		// The unsynchronized first check avoids locking once the instance exists; the second check
		// inside the lock stops two racing threads from each creating one.
		if (mInstance == null) {
			synchronized (ProviderManager.class) {
				if(mInstance == null) {
					mInstance = new ProviderManager();
				}
			}
		}
		
		return mInstance;
	}
	
	private ProviderManager() {
		initialize();
	}
	
	private void initialize() {
	}
    
    /**
     * Returns null when nothing is registered under the name.
     */
    public Object getIQProvider(String elementName) {
    	return mIqProviders.get(elementName);
    }

    public void addIQProvider(String elementName, Object provider) {
        // Accepts a provider object or an IQ subclass; anything else, including null, is rejected
        // with IllegalArgumentException. A second registration under the same name replaces the
        // first.
        if ((provider instanceof IQProvider ||
        		(provider instanceof Class && IQ.class.isAssignableFrom((Class) provider)))) {
        	
        	mIqProviders.put(elementName, provider);
        } else {
            throw new IllegalArgumentException("Provider must be an IQProvider or a Class instance.");
        }
    }
    
    public void removeIQProvider(String elementName) {
    	mIqProviders.remove(elementName);
    }
    
    public Object getNotificationProvider(String elementName) {
    	return mNotificationProviders == null ? null : mNotificationProviders.get(elementName);
    }
    
    public void addNotificationProvider(String elementName, Object provider) {
        // Same type check as addIQProvider, but against NotificationProvider and Notification; a
        // repeated name replaces the earlier entry.
        if ((provider instanceof NotificationProvider ||
        		(provider instanceof Class && Notification.class.isAssignableFrom((Class) provider)))) {
        	
        	mNotificationProviders.put(elementName, provider);
        } else {
            throw new IllegalArgumentException("Provider must be an NotificationProvider or a Class instance.");
        }
    }
}
