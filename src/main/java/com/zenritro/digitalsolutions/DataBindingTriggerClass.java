/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package com.zenritro.digitalsolutions;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {
    }
}
