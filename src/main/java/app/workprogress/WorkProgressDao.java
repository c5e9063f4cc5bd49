package app.workprogress;

/**
 * The deletes that WorkProgressDaoImpl runs on the WorkProgress table.
 */
public interface WorkProgressDao {
    void deleteAll();

    void deleteByWorkSpecId(String workSpecId);
}
