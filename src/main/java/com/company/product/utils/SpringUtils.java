/*
 * Appends an emulator or production profile to the active-profiles system property, and lists
 * beans of a type from a Spring context, leaving out targets behind scoped proxies.
 */
package com.company.product.utils;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import org.springframework.aop.scope.ScopedProxyUtils;
import org.springframework.context.ApplicationContext;

public final class SpringUtils {

	private static final String EMPTY = "";
	private static final String COMMA = ",";
	public static final String ACTIVE_PROFILES_PROPERTY_NAME = "spring.profiles.active";
	public static final String EMULATOR = "emulator";
	public static final String PRODUCTION = "production";

	public static void addProfile(boolean isProductionMode) {
		String profile = System.getProperty(ACTIVE_PROFILES_PROPERTY_NAME);
		if (Objects.isNull(profile)) {
			profile = EMPTY;
		} else if (profile.length() > 0) {
			profile = profile + COMMA;
		}
		if (isProductionMode) {
			profile = profile + PRODUCTION;
		} else {
			profile = profile + EMULATOR;
		}
		System.setProperty(ACTIVE_PROFILES_PROPERTY_NAME, profile);
	}

	public static <T> Collection<T> getBeansOfType(ApplicationContext applicationContext, Class<T> type) {
		// The two false flags leave out non-singleton beans and avoid eagerly creating lazy beans
		// or objects made by factory beans.
		Map<String, T> beans = applicationContext.getBeansOfType(type, false, false);
		// Skip the target beans behind scoped proxies
		beans.keySet().removeIf(ScopedProxyUtils::isScopedTarget);
		return beans.values();
	}

}
