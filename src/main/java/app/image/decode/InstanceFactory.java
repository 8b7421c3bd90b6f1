/*
 * Factory that creates instances of a given class by reflection on every make call.
 */
package app.image.decode;

import androidx.annotation.NonNull;

public class InstanceFactory<T> implements Factory<T> {
    public Class<? extends T> clazz;

    public InstanceFactory(@NonNull Class<? extends T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T make() throws IllegalAccessException, InstantiationException {
        // Class.newInstance needs an accessible no-argument constructor, otherwise it throws the
        // declared reflection exceptions.
        return clazz.newInstance();
    }
}
