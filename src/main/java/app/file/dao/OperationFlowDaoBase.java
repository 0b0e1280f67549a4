/*
 * Empty interface that adds nothing to RecordDao's members.
 */
package app.file.dao;

import dao.RecordDao;

public interface OperationFlowDaoBase extends RecordDao {

}
