/*
 * Gives implementers a shared lookup: getKoin ignores its argument and always goes through
 * KoinHolder's application, so every owner reaches the same holder.
 */
package app.gohere.core.di;

public interface KoinScopeOwner extends org.koin.core.component.a {

    public static abstract class KoinHelper {
        public static org.koin.core.a getKoin(KoinScopeOwner koinScopeOwner) {
            return KoinHolder.INSTANCE.getApplication().b();
        }
    }
}
