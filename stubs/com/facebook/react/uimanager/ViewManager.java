/* Stand-in for React Native (the host runtime, not served here); only what this project calls. */
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Creates native views for one JS component and applies its props through the @ReactProp setters.
 */
public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /**
     * Creates the view, gives it the react tag as its id (events are addressed by it) and applies
     * the initial props.
     */
    public T createView(int reactTag, ThemedReactContext reactContext, @Nullable ReactStylesDiffMap props,
                        @Nullable StateWrapper stateWrapper, JSResponderHandler jsResponderHandler) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        if (props != null) {
            updateProperties(view, props);
        }
        return view;
    }

    /**
     * Calls the setter of each prop named in props with the value converted to its parameter type;
     * a null value gives the type's default, as RN does.
     */
    public void updateProperties(T viewToUpdate, ReactStylesDiffMap props) {
        ReadableMap map = props.mBackingMap;
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop == null || !map.hasKey(prop.name())) continue;
            String name = prop.name();
            Class<?> type = method.getParameterTypes()[1];
            boolean isNull = map.getType(name) == ReadableType.Null;
            Object value;
            if (type == boolean.class) {
                value = !isNull && map.getBoolean(name);
            } else if (type == int.class) {
                value = isNull ? 0 : map.getInt(name);
            } else if (type == float.class) {
                value = isNull ? 0f : (float) map.getDouble(name);
            } else if (type == String.class) {
                value = isNull ? null : map.getString(name);
            } else if (type == ReadableMap.class) {
                value = isNull ? null : map.getMap(name);
            } else {
                value = isNull ? null : map.getArray(name);
            }
            try {
                method.invoke(this, viewToUpdate, value);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("Error while updating property '" + name + "' of a view managed by: " + getName(), e);
            }
        }
    }

    public void onDropViewInstance(T view) {
    }

    public @Nullable Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }
}
