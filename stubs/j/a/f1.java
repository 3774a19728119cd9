// Stand-in for the scrambled `j.a.f1`: kotlinx.coroutines.JobCancellingNode, the base of the leftover b1; a
// `j.a.g1` (JobNode) for the same reason.
package j.a;

public abstract class f1<J extends d1> extends g1<J> {
    public f1(J job) {
        super(job);
    }
}
