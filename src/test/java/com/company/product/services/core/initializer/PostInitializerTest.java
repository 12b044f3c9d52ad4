/*
 * Checks that the initializer runs a class-proxied bean's two marked methods once each, lowest
 * order first.
 */
package com.company.product.services.core.initializer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;

public class PostInitializerTest {

	/**
	 * Records call order; it is static because the context creates the bean instance itself.
	 */
	static final List<Integer> CALLS = new ArrayList<>();

	/**
	 * A class-based scoped proxy gives the context a CGLIB subclass to scan.
	 */
	@Scope(proxyMode = ScopedProxyMode.TARGET_CLASS)
	static class Bean {

		@PostInitialize(order = 1)
		public void last() {
			CALLS.add(1);
		}

		@PostInitialize
		public void first() {
			CALLS.add(0);
		}

	}

	@Test
	public void invokesOnceLowestOrderFirst() {
		// The constructor refreshes the context and so fires the event.
		new AnnotationConfigApplicationContext(PostInitializer.class, Bean.class).close();
		assertEquals(List.of(0, 1), CALLS);
	}

}
