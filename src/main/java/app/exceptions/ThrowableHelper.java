/*
 * Attaches one throwable to another as a suppressed exception by calling Throwable.addSuppressed
 * through reflection. The Method is looked up once, in the nested holder's static initializer, the
 * first time addSuppressedSafely reads it. When no matching method is found the field stays null
 * and the call does nothing. createStackTraceFactory hands out a new StackTraceFactoryImpl on each
 * call.
 */
package app.exceptions;

import runtime.Preconditions;

import factory.StackTraceFactory;
import factory.StackTraceFactoryImpl;

import java.lang.reflect.Method;

public class ThrowableHelper {
    public void addSuppressedSafely(Throwable throwable, Throwable exception) {
        try {
            Preconditions.checkNotNullParameter(throwable, "cause");
            Preconditions.checkNotNullParameter(exception, "exception");
            // Reading this field triggers the holder's class initialization on first use, so the
            // method search runs only once.
            Method addSuppressedMethod = ThrowableHelper.AddSuppressedHolder.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(throwable, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public StackTraceFactory createStackTraceFactory() {
        return new StackTraceFactoryImpl();
    }

    // Rethrows the reflective call's checked exceptions unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class AddSuppressedHolder {
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Preconditions.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int methodCount = throwableMethods.length;
            Method throwableMethod = null;
            int index = 0;
            while (index < methodCount) {
                Method candidate = throwableMethods[index];
                if (Preconditions.areEqual(candidate.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = candidate.getParameterTypes();
                    Preconditions.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Zero or several parameters give null, which never equals Throwable.class, so
                    // only a one-argument addSuppressed(Throwable) is picked; the loop stops at
                    // the first match.
                    Object singleParameterType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                    if (Preconditions.areEqual(singleParameterType, Throwable.class)) {
                        throwableMethod = candidate;
                        break;
                    }
                }
                index++;
            }

            addSuppressedMethod = throwableMethod;

            // getSuppressed is looked up as well; its position is not kept.
            int getSuppressedIndex = 0;
            while (getSuppressedIndex < methodCount
                    && !Preconditions.areEqual(throwableMethods[getSuppressedIndex].getName(), "getSuppressed")) {
                getSuppressedIndex++;
            }
        }
    }
}
