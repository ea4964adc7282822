-- Tables of the ie.galrirel.JData / ie.galrirel.common layer for PostgreSQL.
-- Load with: psql -h localhost -U postgres -d test -f postgresql.sql
-- "to" is reserved in SQL, so dcsmaillog names it mail_to; the application maps it with
-- DBConnection.overrideColumnName("dcsmaillog", "to", "mail_to").
CREATE TABLE IF NOT EXISTS dcssqlversion (
    major integer,
    minor integer,
    software integer,
    testdb char(1),
    tstamp timestamp
);

CREATE TABLE IF NOT EXISTS dcsmaillog (
    nsuk serial PRIMARY KEY,
    sender_id varchar(80),
    mail_to varchar(255),
    cc varchar(255),
    bcc varchar(255),
    subject varchar(255),
    attachments varchar(255),
    timestamp timestamp
);

CREATE TABLE IF NOT EXISTS module (
    nsuk serial PRIMARY KEY,
    module_name char(30),
    description varchar(80),
    enabled smallint,
    lock_count integer DEFAULT 0
);

CREATE TABLE IF NOT EXISTS destination (
    name char(30) PRIMARY KEY,
    protocol char(10),
    server varchar(80),
    port integer,
    username varchar(40),
    password varchar(40),
    lock_count integer DEFAULT 0
);

CREATE TABLE IF NOT EXISTS java_columns (
    name varchar(40) PRIMARY KEY,
    preferred_size integer,
    maximum_size integer,
    minimum_size integer
);
