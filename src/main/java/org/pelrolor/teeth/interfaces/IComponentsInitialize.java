/*
 * Declares one no-argument method, initComponents, for implementing classes to provide.
 */
package org.pelrolor.teeth.interfaces;

public interface IComponentsInitialize {

	public void initComponents();
}
