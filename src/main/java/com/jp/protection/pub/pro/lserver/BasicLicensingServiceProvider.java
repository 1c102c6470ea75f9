package com.jp.protection.pub.pro.lserver;

import dev.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The base of licensing service providers: keeps the server address and attributes,
 * the services given out, and confirms granted license locks before they time out.
 */
public abstract class BasicLicensingServiceProvider implements LicensingServiceProvider {

    /** The attribute giving the licensing server's address (<code>host[:port]</code>) */
    public static final String ATTRIBUTE_ADDRESS = "address";

    /** The system property giving the address when the attributes give none */
    public static final String PROPERTY_ADDRESS = "com.jp.protection.lserver.address";

    protected String fAddress = System.getProperty(PROPERTY_ADDRESS);
    protected Map fAttributes = new HashMap();
    protected boolean fConfirmLicenseLocks;
    protected Map fConfirmAttributes;
    protected List fLicensingServices = new ArrayList();
    protected Timer fTimer;

    public void init(Map attributes) {
        if(attributes != null)
            fAttributes.putAll(attributes);
        Object address = fAttributes.get(ATTRIBUTE_ADDRESS);
        if(address != null && StringUtils.hasValue(address.toString()))
            fAddress = address.toString();
    }

    /**
     * Whether the services created from now on confirm the locks they get,
     * each before its timeout, with the given attributes.
     */
    public synchronized void setConfirmLicenseLocks(boolean confirm, Map attributes) {
        fConfirmLicenseLocks = confirm;
        fConfirmAttributes = attributes;
    }

    public synchronized LicensingService createLicensingService(Map attributes) {
        LicensingService service = createLicensingServiceImpl(attributes);
        if(fConfirmLicenseLocks)
            service = new ConfirmingLicensingService(service);
        fLicensingServices.add(service);
        return service;
    }

    public synchronized void releaseLicensingService(LicensingService licensingService) {
        if(!fLicensingServices.remove(licensingService))
            return;
        if(licensingService instanceof ConfirmingLicensingService) {
            ConfirmingLicensingService service = (ConfirmingLicensingService)licensingService;
            service.cancel();
            licensingService = service.fService;
        }
        releaseLicensingServiceImpl(licensingService);
    }

    public synchronized void release() {
        try {
            while(!fLicensingServices.isEmpty())
                releaseLicensingService((LicensingService)fLicensingServices.get(0));
        } finally {
            if(fTimer != null)
                fTimer.cancel();
            fTimer = null;
        }
    }

    protected abstract LicensingService createLicensingServiceImpl(Map attributes);

    protected abstract void releaseLicensingServiceImpl(LicensingService licensingService);

    /**
     * A service that keeps confirming each lock it got until it is unlocked or released.
     */
    protected class ConfirmingLicensingService implements LicensingService, TimeoutHolder {

        protected LicensingService fService;
        protected Map fTasks = new HashMap();

        public ConfirmingLicensingService(LicensingService service) {
            fService = service;
        }

        public LicensingServiceResult.LicenseResult getLicense(LicenseData.Request request, Map attributes) {
            return fService.getLicense(request, attributes);
        }

        public LicensingServiceResult canLockLicense(LicenseData.Request request, Map attributes) {
            return fService.canLockLicense(request, attributes);
        }

        public LicensingServiceResult confirmLicenseLock(String ticket, Map attributes) {
            return fService.confirmLicenseLock(ticket, attributes);
        }

        public LicensingServiceResult lockLicense(LicenseData.Request request, Map attributes) {
            LicensingServiceResult result = fService.lockLicense(request, attributes);
            if(result.getResult() == LicensingServiceResult.RESULT_SUCCESS && result.getTicket() != null) {
                long timeout = getTimeout();
                if(timeout > 0)
                    confirm(result.getTicket(), Math.max(timeout / 2, 1));
            }
            return result;
        }

        public LicensingServiceResult unlockLicense(String key, Map attributes) {
            synchronized(BasicLicensingServiceProvider.this) {
                TimerTask task = (TimerTask)fTasks.remove(key);
                if(task != null)
                    task.cancel();
            }
            return fService.unlockLicense(key, attributes);
        }

        public long getTimeout() {
            return fService instanceof TimeoutHolder ? ((TimeoutHolder)fService).getTimeout() : 0;
        }

        protected void confirm(final String ticket, long period) {
            TimerTask task = new TimerTask() {
                public void run() {
                    try {
                        if(fService.confirmLicenseLock(ticket, fConfirmAttributes).getResult() == LicensingServiceResult.RESULT_SUCCESS)
                            return;
                    } catch(RuntimeException e) {
                        e.printStackTrace();
                    }
                    cancel();
                }
            };
            synchronized(BasicLicensingServiceProvider.this) {
                if(fTimer == null)
                    fTimer = new Timer("LicenseLockConfirmation", true);
                fTasks.put(ticket, task);
                fTimer.schedule(task, period, period);
            }
        }

        protected void cancel() {
            for(Iterator i = fTasks.values().iterator(); i.hasNext();)
                ((TimerTask)i.next()).cancel();
            fTasks.clear();
        }
    }
}
