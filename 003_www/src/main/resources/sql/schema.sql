-- Schema of the web app's own MariaDB database `www`: every table its entities and the orders
-- query (OrderBeanFacade) use. Drops and recreates the tables, so it can be run again.
-- mysql -uroot < schema.sql
CREATE DATABASE IF NOT EXISTS www;
USE www;

DROP TABLE IF EXISTS cust_order, custsite, contact, mobile_return_text, mobile_return_driver_text,
    mobile_return, mobile_return_status, sigcap_queue, sigcap_queue_status, hmsales, hmhead,
    android_device, android_device_type, cust, tender, operator, depot, note, note_group,
    asset_reg, pdesc, nominal, currency, vat, imaging_barcode, scanned_docket_type, ccentre,
    cust_status, first_of_month, pmsg;

CREATE TABLE depot (
    cod INT NOT NULL PRIMARY KEY,
    descr VARCHAR(30)
);

CREATE TABLE operator (
    cod INT NOT NULL PRIMARY KEY,
    username VARCHAR(30)
);

CREATE TABLE tender (
    cod VARCHAR(4) NOT NULL PRIMARY KEY,
    description VARCHAR(30),
    allow_disc CHAR(1),
    notes INT
);

CREATE TABLE cust (
    nsuk INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    depot INT NOT NULL,
    cod VARCHAR(10) NOT NULL,
    nam VARCHAR(40),
    tender VARCHAR(4),
    UNIQUE (depot, cod)
);

CREATE TABLE custsite (
    depot INT NOT NULL,
    cust VARCHAR(10) NOT NULL,
    site VARCHAR(10) NOT NULL,
    description VARCHAR(40),
    PRIMARY KEY (depot, cust, site)
);

CREATE TABLE contact (
    nsuk INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    nam VARCHAR(40)
);

CREATE TABLE cust_order (
    nsuk INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    number INT,
    order_no VARCHAR(20),
    date_from DATE,
    status INT,
    note VARCHAR(255),
    internal_note VARCHAR(255),
    location INT,
    depot INT,
    customer VARCHAR(10),
    site VARCHAR(10),
    customer_contact INT,
    sales_rep INT
);

CREATE TABLE hmhead (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    doc_type SMALLINT,
    doc_number INT,
    location INT,
    depot INT,
    cust INT,
    dat DATE,
    operator INT
);

CREATE TABLE hmsales (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    doc_type SMALLINT,
    doc_number INT,
    product VARCHAR(20),
    qty INT
);

CREATE TABLE android_device_type (
    id INT NOT NULL PRIMARY KEY,
    description VARCHAR(30)
);

CREATE TABLE android_device (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    person_name VARCHAR(40),
    device_name VARCHAR(40)
);

CREATE TABLE sigcap_queue_status (
    id INT NOT NULL PRIMARY KEY,
    description VARCHAR(30)
);

CREATE TABLE sigcap_queue (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    customer_exception BOOLEAN,
    driver_exception BOOLEAN,
    status INT,
    depot INT,
    hire_movement_id INT,
    filename VARCHAR(100),
    device_id INT
);

CREATE TABLE mobile_return_status (
    id INT NOT NULL PRIMARY KEY,
    description VARCHAR(30)
);

CREATE TABLE mobile_return (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    device_id INT NOT NULL,
    pdf_filename VARCHAR(100) NOT NULL,
    status INT NOT NULL,
    hmhead_id INT NOT NULL
);

CREATE TABLE mobile_return_text (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    mobile_return_id INT,
    note VARCHAR(255)
);

CREATE TABLE mobile_return_driver_text (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    mobile_return_id INT,
    note VARCHAR(255)
);

CREATE TABLE note (
    seq INT NOT NULL,
    lin INT NOT NULL,
    txt VARCHAR(60),
    counter INT,
    PRIMARY KEY (seq, lin)
);

CREATE TABLE note_group (
    nsuk INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    note_group INT NOT NULL,
    note_date DATETIME NOT NULL,
    operator INT NOT NULL,
    note INT NOT NULL
);

CREATE TABLE currency (
    cod VARCHAR(3) NOT NULL PRIMARY KEY
);

CREATE TABLE nominal (
    cod VARCHAR(6) NOT NULL PRIMARY KEY,
    parent VARCHAR(6),
    description VARCHAR(30),
    leafs INT,
    trading CHAR(1),
    cc_req CHAR(1),
    lft INT,
    rgt INT,
    currency_id VARCHAR(3)
);

CREATE TABLE asset_reg (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    nominal_plondi VARCHAR(6),
    nominal_disposals VARCHAR(6),
    nominal_depn_exp VARCHAR(6),
    nominal_accum_depn VARCHAR(6),
    nominal_cost VARCHAR(6),
    equipment_suspense VARCHAR(6)
);

CREATE TABLE vat (
    cod INT NOT NULL PRIMARY KEY,
    rate DECIMAL(5,2),
    resale CHAR(1)
);

CREATE TABLE pdesc (
    cod VARCHAR(20) NOT NULL PRIMARY KEY,
    nominal VARCHAR(6),
    vcode INT
);

CREATE TABLE scanned_docket_type (
    code INT NOT NULL PRIMARY KEY,
    description VARCHAR(30),
    short_desc VARCHAR(10)
);

CREATE TABLE imaging_barcode (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    scanned_docket_type INT
);

CREATE TABLE ccentre (
    cod VARCHAR(6) NOT NULL PRIMARY KEY
);

CREATE TABLE cust_status (
    cod INT NOT NULL PRIMARY KEY
);

CREATE TABLE first_of_month (
    dat DATE NOT NULL PRIMARY KEY
);

CREATE TABLE pmsg (
    id INT NOT NULL PRIMARY KEY
);
