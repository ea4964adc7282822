-- A few rows to try the web app with (after schema.sql): mysql -uroot www < sample-data.sql
USE www;

INSERT INTO depot (cod, descr) VALUES (1, 'Dublin'), (2, 'Cork'), (1001, 'Head Office');
INSERT INTO operator (cod, username) VALUES (1, 'mary'), (2, 'sean');
INSERT INTO tender (cod, description, allow_disc, notes) VALUES ('ACC', 'Account', 'Y', 0);
INSERT INTO cust (depot, cod, nam, tender) VALUES (1, 'C100', 'Acme Hire Ltd', 'ACC'), (2, 'C200', 'Bantry Builders', 'ACC');
INSERT INTO custsite (depot, cust, site, description) VALUES (1, 'C100', 'S1', 'Docklands Site'), (2, 'C200', 'S1', 'Harbour Site');
INSERT INTO contact (nsuk, nam) VALUES (1, 'John Byrne'), (2, 'Aoife Walsh');
INSERT INTO cust_order (number, order_no, date_from, status, note, internal_note, location, depot, customer, site, customer_contact, sales_rep) VALUES
    (5001, 'PO-1', '2018-05-01', 1, 'Two mixers', 'Call first', 1, 1, 'C100', 'S1', 1, 1),
    (5002, 'PO-2', '2018-05-03', 4, 'Scaffold', NULL, 2, 2, 'C200', 'S1', 2, 2),
    (5003, 'PO-3', '2018-05-10', 1, 'Generator', NULL, 2, 2, 'C200', NULL, NULL, 2),
    (5004, 'PO-4', '2018-06-01', 3, 'Pump', NULL, 1, 1, 'C100', 'S1', 1, 1);

INSERT INTO android_device_type (id, description) VALUES (1, 'Tablet');
INSERT INTO android_device (id, person_name, device_name) VALUES (1, 'Pat Driver', 'TAB01'), (2, 'Niamh Driver', 'TAB02');
INSERT INTO sigcap_queue_status (id, description) VALUES (0, 'Ready'), (1, 'Being Signed'), (2, 'Signed'), (3, 'Returned To Truck'), (4, 'Complete'), (5, 'Manually Signed'), (9, 'Abandoned');
INSERT INTO hmhead (id, doc_type, doc_number, location, depot, cust, dat, operator) VALUES
    (1, 1, 7001, 1, 1, 1, '2018-05-01', 1), (2, 2, 7002, 2, 2, 2, '2018-05-03', 2);
INSERT INTO hmsales (doc_type, doc_number, product, qty) VALUES (1, 7001, 'MIX1', 2), (2, 7002, 'SCF1', 10);
INSERT INTO sigcap_queue (id, customer_exception, driver_exception, status, depot, hire_movement_id, filename, device_id) VALUES
    (1, TRUE, FALSE, 4, 1, 1, 'doc7001.pdf', 1), (2, FALSE, TRUE, 2, 2, 2, 'doc7002.pdf', 2);
INSERT INTO mobile_return_status (id, description) VALUES (1, 'Received');
INSERT INTO mobile_return (id, device_id, pdf_filename, status, hmhead_id) VALUES (1, 1, 'doc7001.pdf', 1, 1), (2, 2, 'doc7002.pdf', 1, 2);
INSERT INTO mobile_return_text (mobile_return_id, note) VALUES (1, 'Gate locked on arrival');
INSERT INTO mobile_return_driver_text (mobile_return_id, note) VALUES (2, 'Two items damaged');
