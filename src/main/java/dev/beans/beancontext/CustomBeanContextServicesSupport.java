package dev.beans.beancontext;

import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceProvider;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.beans.beancontext.BeanContextServicesSupport;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TooManyListenersException;

/**
 * A services bean context that also serves requests made through the context itself
 * (as a BeanContextProxy does for its component), not only through its children:
 * from its own service providers first, then from the bean context it is nested in.
 */
public class CustomBeanContextServicesSupport extends BeanContextServicesSupport {

	/** own providers by service class */
	private transient Map fProviders=new HashMap();

	/** services handed out to requests of the context itself: service -> {provider, service class, revoked listener} */
	private transient Map fOwnServices=new HashMap();

	protected boolean addService(Class serviceClass, BeanContextServiceProvider bcsp, boolean fireEvent) {
		synchronized (BeanContext.globalHierarchyLock) {
			boolean result=super.addService(serviceClass, bcsp, fireEvent);
			if (result) {
				fProviders.put(serviceClass, bcsp);
			}
			return result;
		}
	}

	public void revokeService(Class serviceClass, BeanContextServiceProvider bcsp, boolean revokeCurrentServicesNow) {
		synchronized (BeanContext.globalHierarchyLock) {
			super.revokeService(serviceClass, bcsp, revokeCurrentServicesNow);
			if (fProviders.get(serviceClass)==bcsp) {
				fProviders.remove(serviceClass);
			}
			for (Iterator i=fOwnServices.values().iterator();i.hasNext();) {
				Object[] use=(Object[])i.next();
				if (use[1]==serviceClass && use[0]==bcsp) {
					((BeanContextServiceRevokedListener)use[2]).serviceRevoked(
							new BeanContextServiceRevokedEvent(getBeanContextServicesPeer(), serviceClass, revokeCurrentServicesNow));
					if (revokeCurrentServicesNow) {
						i.remove();
					}
				}
			}
		}
	}

	public Object getService(BeanContextChild child, Object requestor, Class serviceClass, Object serviceSelector,
			BeanContextServiceRevokedListener bcsrl) throws TooManyListenersException {
		if (child!=getBeanContextPeer() || containsKey(child)) {
			return super.getService(child, requestor, serviceClass, serviceSelector, bcsrl);
		}
		synchronized (BeanContext.globalHierarchyLock) {
			Object service=null;
			Object source=null;
			BeanContextServiceProvider provider=(BeanContextServiceProvider)fProviders.get(serviceClass);
			if (provider!=null) {
				service=provider.getService(getBeanContextServicesPeer(), requestor, serviceClass, serviceSelector);
				source=provider;
			}
			BeanContext parent=getBeanContext();
			if (service==null && parent instanceof BeanContextServices) {
				BeanContextServices services=(BeanContextServices)parent;
				// a custom parent serves its own requests; any other one serves this context as its child
				BeanContextChild asked=(parent instanceof CustomBeanContextServicesSupport)?parent:getBeanContextPeer();
				service=services.getService(asked, requestor, serviceClass, serviceSelector, bcsrl);
				source=services;
			}
			if (service!=null) {
				fOwnServices.put(service, new Object[]{source, serviceClass, bcsrl});
			}
			return service;
		}
	}

	public void releaseService(BeanContextChild child, Object requestor, Object service) {
		if (child!=getBeanContextPeer() || containsKey(child)) {
			super.releaseService(child, requestor, service);
			return;
		}
		synchronized (BeanContext.globalHierarchyLock) {
			Object[] use=(Object[])fOwnServices.remove(service);
			if (use==null) {
				throw new IllegalArgumentException("service not requested by this bean context");
			}
			if (use[0] instanceof BeanContextServiceProvider) {
				((BeanContextServiceProvider)use[0]).releaseService(getBeanContextServicesPeer(), requestor, service);
			} else {
				BeanContextServices parent=(BeanContextServices)use[0];
				parent.releaseService((parent instanceof CustomBeanContextServicesSupport)?parent:getBeanContextPeer(),
						requestor, service);
			}
		}
	}
}
