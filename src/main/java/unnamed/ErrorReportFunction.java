package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorReportFunction extends FunctionReferenceBase implements Function1 {
    public ErrorReportFunction(int arity, Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(arity, receiver, ownerClass, name, signature, flags);
    }

    /**
     * Casts the argument to Throwable and passes it to the receiver's handleError, returning
     * Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        ((ErrorHandler) this.receiver).handleError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }
}
