// Stand-in for kotlinx.coroutines.JobCancellingNode, the base of the leftover InvokeOnCancelling; a JobNode
// for the same reason.
package j.a;

public abstract class JobCancellingNode<J extends Job> extends JobNode<J> {
    public JobCancellingNode(J job) {
        super(job);
    }
}
