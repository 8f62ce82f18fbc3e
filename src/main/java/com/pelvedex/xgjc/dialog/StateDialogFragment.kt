/*
 * Extends DialogFragment with a manually driven LifecycleRegistry and with reflection-based saving
 * of fields marked @SaveState. The registry is created lazily by getLifecycle or onCreate. It is
 * moved to CREATED, STARTED and DESTROYED from the matching callbacks. onSaveInstanceState writes
 * each annotated non-null field into the bundle under the field's own name. onCreate reads them
 * back before a subclass's onCreate body or onCreateView runs.
 */
package com.pelvedex.xgjc.dialog

import android.app.DialogFragment
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.android.base.helper.Logger
import java.io.Serializable
import java.lang.reflect.AccessibleObject

open class StateDialogFragment : DialogFragment(), LifecycleOwner {
  /**
   * Created lazily by whichever of getLifecycle or onCreate runs first, so observers can register
   * before onCreate.
   */
  private var lifecycleRegistry: LifecycleRegistry? = null

  private fun restoreAnnotatedFields(savedInstanceState: Bundle) {
    // declaredFields lists only fields declared on the runtime class itself, not on its
    // superclasses, so a subclass of PopupDialog would save and restore only its own annotated
    // fields.
    val fields = javaClass.declaredFields
    AccessibleObject.setAccessible(fields, true)
    for (field in fields) {
      val annotations = field.declaredAnnotations
      for (annotation in annotations) {
        if (annotation is SaveState) {
          try {
            val fieldName = field.name
            val type = field.type
            // The branches are tried in order and the first match wins; a type that matches none
            // of them is left with its constructed value.
            if (type == Int::class.javaPrimitiveType || type == Int::class.java) {
              field[this] = savedInstanceState.getInt(fieldName)
            } else if (String::class.java.isAssignableFrom(type)) {
              field[this] = savedInstanceState.getString(fieldName)
            } else if (Serializable::class.java.isAssignableFrom(type)) {
              field[this] = savedInstanceState.getSerializable(fieldName)
            } else if (type == Long::class.javaPrimitiveType || type == Long::class.java) {
              field[this] = savedInstanceState.getLong(fieldName)
            } else if (type == Short::class.javaPrimitiveType || type == Short::class.javaPrimitiveType) {
              field.setShort(this, savedInstanceState.getShort(fieldName))
            } else if (type == Boolean::class.javaPrimitiveType || type == Boolean::class.java) {
              field[this] = savedInstanceState.getBoolean(fieldName)
            } else if (type == Byte::class.javaPrimitiveType || type == Byte::class.java) {
              field.setByte(this, savedInstanceState.getByte(fieldName))
            } else if (type == Char::class.javaPrimitiveType || type == Char::class.java) {
              field.setChar(this, savedInstanceState.getChar(fieldName))
            } else if (CharSequence::class.java.isAssignableFrom(type)) {
              field[this] = savedInstanceState.getCharSequence(fieldName)
            } else if (type == Float::class.javaPrimitiveType || type == Float::class.java) {
              field.setFloat(this, savedInstanceState.getFloat(fieldName))
            } else if (type == Double::class.javaPrimitiveType || type == Double::class.java) {
              field.setDouble(this, savedInstanceState.getDouble(fieldName))
            } else if (Array<String>::class.java.isAssignableFrom(type)) {
              field[this] = savedInstanceState.getStringArray(fieldName)
            } else if (Parcelable::class.java.isAssignableFrom(type)) {
              field[this] = savedInstanceState.getParcelable(fieldName)
            } else if (Bundle::class.java.isAssignableFrom(type)) {
              field[this] = savedInstanceState.getBundle(fieldName)
            }
          } catch (e: IllegalArgumentException) {
            Logger.log("【BasePopup】=", e.message)
          } catch (e: IllegalAccessException) {
            Logger.log("【BasePopup】=", e.message)
          } catch (e: Exception) {
            Logger.log("【BasePopup】=", e.message)
          }
        }
      }
    }
  }

  override fun getLifecycle(): Lifecycle {
    // Same lazy creation as onCreate, so both paths share one registry per fragment.
    if (lifecycleRegistry == null) lifecycleRegistry = LifecycleRegistry(this)
    return lifecycleRegistry!!
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (lifecycleRegistry == null) lifecycleRegistry = LifecycleRegistry(this)
    // Set after super.onCreate so observers see CREATED once the fragment is created.
    lifecycleRegistry!!.currentState = Lifecycle.State.CREATED
    // Fields are restored only on recreation; a fresh instance keeps the values set by its builder
    // methods.
    if (savedInstanceState != null) {
      restoreAnnotatedFields(savedInstanceState)
    }
  }

  override fun onDestroy() {
    // Moved to DESTROYED before super.onDestroy, so observers such as PopAdView can stop before
    // the fragment finishes tearing down.
    lifecycleRegistry?.currentState = Lifecycle.State.DESTROYED
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    val fields = javaClass.declaredFields
    AccessibleObject.setAccessible(fields, true)
    for (field in fields) {
      val annotations = field.declaredAnnotations
      for (annotation in annotations) {
        if (annotation is SaveState) {
          try {
            val value = field[this]
            // Null fields write no key at all, so on restore the bundle getter returns its default
            // for that field.
            if (value == null) {
              continue
            }
            val fieldName = field.name
            // Checks run against the runtime value, not the declared type; for example a Boolean
            // field holding false goes to putBoolean.
            if (value is Int) {
              outState.putInt(fieldName, value)
            } else if (value is String) {
              outState.putString(fieldName, field[this] as String)
            } else if (value is Long) {
              outState.putLong(fieldName, value)
            } else if (value is Short) {
              outState.putShort(fieldName, value)
            } else if (value is Boolean) {
              outState.putBoolean(fieldName, value)
            } else if (value is Byte) {
              outState.putByte(fieldName, value)
            } else if (value is Char) {
              outState.putChar(fieldName, value)
            } else if (value is CharSequence) {
              outState.putCharSequence(fieldName, field[this] as CharSequence)
            } else if (value is Float) {
              outState.putFloat(fieldName, value)
            } else if (value is Double) {
              outState.putDouble(fieldName, value)
            } else if (value is Array<*>) {
              outState.putStringArray(fieldName, field[this] as Array<String?>)
            } else if (value is Parcelable) {
              outState.putParcelable(fieldName, field[this] as Parcelable)
            } else if (value is Serializable) {
              outState.putSerializable(fieldName, field[this] as Serializable)
            } else if (value is Bundle) {
              outState.putBundle(fieldName, field[this] as Bundle)
            }
          } catch (e: IllegalArgumentException) {
            Logger.log("【BasePopup】=", e.message)
          } catch (e: IllegalAccessException) {
            Logger.log("【BasePopup】=", e.message)
          } catch (e: Exception) {
            Logger.log("【BasePopup】=", e.message)
          }
        }
      }
    }
    // Annotated fields are written first, then the framework adds its own dialog state.
    super.onSaveInstanceState(outState)
  }

  override fun onStart() {
    super.onStart()
    // Lifecycle goes no further than STARTED; resume and pause are not reported.
    lifecycleRegistry?.currentState = Lifecycle.State.STARTED
  }

  // Marks fields that are written to and restored from the instance state bundle
  @Target(AnnotationTarget.FIELD)
  @Retention(AnnotationRetention.RUNTIME)
  annotation class SaveState
}
