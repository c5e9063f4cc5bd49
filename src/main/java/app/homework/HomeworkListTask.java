package app.homework;

/**
 * Loads the homework of one period (HomeworkService.getHomeworks through the repository's
 * loadHomeworks) and posts the result to the list's view model. Runs on the view model's executor.
 */
public final class HomeworkListTask implements Runnable
{
    public final HomeworkListViewModel target;
    public final String argument;

    public HomeworkListTask(final HomeworkListViewModel target, final String argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final HomeworkListViewModel homeworkListViewModel = this.target;
        final String period = this.argument;
        // loadHomeworks runs on whatever thread executes this runnable and blocks it until it
        // returns.
        homeworkListViewModel.mutableResult.postValue(homeworkListViewModel.repository.loadHomeworks(period));
    }
}
