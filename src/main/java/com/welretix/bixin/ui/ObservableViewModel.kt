/*
 * Keeps binding callbacks in a PropertyChangeRegistry. A subclass changes a property, then calls
 * notifyPropertyChanged with its BR id.
 */
package com.welretix.bixin.ui

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

/**
 * A ViewModel that bindings observe: notifyPropertyChanged(id) rebinds what reads that property.
 */
open class ObservableViewModel : ViewModel(), Observable {

    private val callbacks = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        // Every registered callback receives this model and the id; the third argument is null, so
        // nothing more is passed.
        callbacks.notifyCallbacks(this, fieldId, null)
    }
}
