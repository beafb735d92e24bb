CREATE TABLE IF NOT EXISTS `[TABLENAME]` (
id INT NOT NULL AUTO_INCREMENT,
type VARCHAR(16) NOT NULL,
incoming_host VARCHAR(64) NOT NULL,
incoming_port INT NOT NULL,
remote_host VARCHAR(64) NOT NULL,
remote_port INT NOT NULL,
forwarded_host VARCHAR(64) NULL,
forwarded_port INT NULL,
time_start DATETIME NOT NULL,
status INT NULL,
bytes_in BIGINT NULL,
bytes_out BIGINT NULL,
time_stop DATETIME NULL,
PRIMARY KEY (id)
);
