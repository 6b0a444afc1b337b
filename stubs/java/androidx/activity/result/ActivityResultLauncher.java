/*
 * Compile-time stand-in for androidx.activity's ActivityResultLauncher (androidx.activity 1.2+),
 * which the served PictureSelector names in one forResult overload; the build's androidx.activity
 * (1.0.0) predates it, and javac needs the type to choose between the overloads. Nothing here
 * launches anything: the app calls the other forResult overloads.
 */
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
