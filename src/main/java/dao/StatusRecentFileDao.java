package dao;

/**
 * DAO of status_recent_file_table; the status maker's recent files.
 */
public interface StatusRecentFileDao {
}
