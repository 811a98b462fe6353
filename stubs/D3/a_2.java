// Stand-in for the Google Pay launcher's readiness listener.
package D3;

public interface a_2 {
    void onReady(boolean isReady);
}
