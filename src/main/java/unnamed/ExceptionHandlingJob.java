/*
 * Job whose failures go to the coroutine exception handling for its context; returning true marks
 * each one handled.
 */
package unnamed;

public class ExceptionHandlingJob extends CoroutineBase {

    public ExceptionHandlingJob(JobContext dispatcher, boolean handleJobException) {

        super(dispatcher, handleJobException);

    }

    @Override
    public final boolean handleJobException(Throwable exception) {

        ExceptionHandling.handleCoroutineException(context, exception);

        return true;

    }

}
