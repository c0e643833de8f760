/*
 * Groups the callback through which DbUpdater reports whether an update succeeded.
 */
package app.db.query;

public interface OnUpdate {

    interface OnExecuteOK {

        void success(boolean ok);
    }
}
