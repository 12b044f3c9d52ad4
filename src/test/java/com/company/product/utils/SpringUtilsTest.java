/*
 * Checks that successive addProfile calls leave two distinct active profiles.
 */
package com.company.product.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class SpringUtilsTest {

	@Test
	public void addProfileYieldsSeparateProfiles() {
		// Clears any profiles left by earlier runs.
		System.clearProperty(SpringUtils.ACTIVE_PROFILES_PROPERTY_NAME);
		SpringUtils.addProfile(false);
		SpringUtils.addProfile(true);
		// A new context reads the active profiles, expecting one from each call in call order.
		assertArrayEquals(new String[] { SpringUtils.EMULATOR, SpringUtils.PRODUCTION },
				new AnnotationConfigApplicationContext().getEnvironment().getActiveProfiles());
	}

}
