/*
 * Runs, after the context refreshes, every public method marked PostInitialize on the beans that
 * SpringUtils returns for the context. The methods are run in ascending order value. The listener
 * first collects method and bean pairs from all beans, then sorts them, then invokes each one, so
 * every bean is scanned before any method runs.
 */
package com.company.product.services.core.initializer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

import com.company.product.utils.SpringUtils;

/**
 * Invokes the {@link PostInitialize} methods of singleton beans once the context is refreshed.
 */
@Component
public class PostInitializer implements ApplicationListener<ContextRefreshedEvent> {

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		List<Map.Entry<Method, Object>> calls = new ArrayList<>();
		for (Object bean : SpringUtils.getBeansOfType(event.getApplicationContext(), Object.class)) {
			// getUserClass looks past a CGLIB-generated subclass to the declared class, so its
			// annotations are found; getMethods also returns inherited public methods.
			for (Method method : ClassUtils.getUserClass(bean).getMethods()) {
				if (method.isAnnotationPresent(PostInitialize.class)) {
					ReflectionUtils.makeAccessible(method);
					calls.add(Map.entry(method, bean));
				}
			}
		}
		// List.sort is stable, so methods with equal order keep their discovery order. For
		// example, order 0 runs before order 1.
		calls.sort(Comparator.comparingInt(call -> call.getKey().getAnnotation(PostInitialize.class).order()));
		// invokeMethod rethrows failures as unchecked exceptions, so one failing method stops the
		// rest.
		calls.forEach(call -> ReflectionUtils.invokeMethod(call.getKey(), call.getValue()));
	}

}
