// Stand-in for the UMP SDK's background consent task (consent internal).
package consent;

public interface ConsentTask {
    void execute();
}
