/*
 * A single shared factory; create checks for the exact class, so only UpimeViewModel is made, and
 * any other type, a subclass included, throws.
 */
package com.briretix.plasoliveclassandroidsdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Makes the classroom's view models. */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    private ViewModelFactory() {
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == UpimeViewModel.class) {
            return (T) new UpimeViewModel();
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
