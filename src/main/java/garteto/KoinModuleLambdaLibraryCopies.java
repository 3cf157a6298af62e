package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). It was a
 * kind of KoinModuleLambda that no app class creates: Ktor Logging's check that a body is not
 * empty (0). The app uses the real library. The body is unchanged, under its old kind number.
 */
public final class KoinModuleLambdaLibraryCopies implements Function1<Object, Object> {
    public final int typeIndex;

    public KoinModuleLambdaLibraryCopies(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.typeIndex) {
            case 0:
                // True only when LogLevelChecks.isEmpty reports the body as not empty.
                ResponseBodyReader reader = (ResponseBodyReader) obj;
                Intrinsics.checkNotNullParameter(reader, "it");
                return Boolean.valueOf(!LogLevelChecks.isEmpty(reader.getBody()));
            default:
                throw new IllegalArgumentException("no library case for kind " + typeIndex);
        }
    }
}
