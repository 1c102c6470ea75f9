package dev.beans.beancontext;

import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceProvider;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.beans.beancontext.BeanContextServicesSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TooManyListenersException;

/**
 * A services bean context that also serves requests made through the context itself
 * (as a BeanContextProxy does for its component), not only through its children:
 * from its own service providers first, then from the bean context it is nested in.
 */
public class CustomBeanContextServicesSupport extends BeanContextServicesSupport {

	/** own providers by service class */
	private transient Map fProviders;

	/** services handed out to requests of the context itself: service -> list of {provider, service class, revoked listener, requestor} */
	private transient Map fOwnServices;

	/** called on construction and on deserialization */
	public void initialize() {
		super.initialize();
		fProviders=new HashMap();
		fOwnServices=new HashMap();
	}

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
			for (Iterator s=fOwnServices.values().iterator();s.hasNext();) {
				List uses=(List)s.next();
				for (Iterator i=uses.iterator();i.hasNext();) {
					Object[] use=(Object[])i.next();
					if (use[1]==serviceClass && use[0]==bcsp) {
						((BeanContextServiceRevokedListener)use[2]).serviceRevoked(
								new BeanContextServiceRevokedEvent(getBeanContextServicesPeer(), serviceClass, revokeCurrentServicesNow));
						if (revokeCurrentServicesNow) {
							i.remove();
						}
					}
				}
				if (uses.isEmpty()) {
					s.remove();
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
				List uses=(List)fOwnServices.get(service);
				if (uses==null) {
					fOwnServices.put(service, uses=new ArrayList());
				}
				uses.add(new Object[]{source, serviceClass, bcsrl, requestor});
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
			List uses=(List)fOwnServices.get(service);
			Object[] use=null;
			for (int i=0;use==null && uses!=null && i<uses.size();i++) {
				if (((Object[])uses.get(i))[3]==requestor) {
					use=(Object[])uses.remove(i);
				}
			}
			if (use==null) {
				throw new IllegalArgumentException("service not requested by this bean context");
			}
			if (uses.isEmpty()) {
				fOwnServices.remove(service);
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
