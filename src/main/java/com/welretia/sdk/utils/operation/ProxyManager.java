/*
 * Wraps a plugin in a dynamic proxy over the interfaces its class implements directly. Each call
 * is logged as Class.method() and then forwarded to the real object.
 */
package com.welretia.sdk.utils.operation;

import com.welretia.sdk.WelretiaSDK;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 为插件生成代理，记录每次调用后转发给插件
 */
public class ProxyManager {

	private final Object target;

	public ProxyManager(Object target) {
		this.target = target;
	}

	public Object init() {
		return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(),
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						WelretiaSDK.getInstance().getLogUtil().invocation(
								target.getClass().getSimpleName() + "." + method.getName() + "()");
						try {
							return method.invoke(target, args);
						} catch (InvocationTargetException e) {
							// Unwrapping the cause means the caller sees the plugin's own
							// exception instead of the reflection wrapper.
							throw e.getCause();
						}
					}
				});
	}
}
