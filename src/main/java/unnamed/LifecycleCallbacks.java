package unnamed;

public interface LifecycleCallbacks {
    void onResume2();

    void onPause2();
}
