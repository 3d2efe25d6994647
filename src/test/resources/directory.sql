insert into sec_organization values ('HQ', null), ('SALES', 'HQ'), ('PLANT', 'HQ');
insert into sec_user values
	('u1', 'Alice', 'HQ', 'site1', true),
	('u2', 'Bob', 'SALES', 'site1', true),
	('u3', 'Carol', 'SALES', 'site2', true),
	('u4', 'Dave', 'PLANT', 'site2', true),
	('u5', 'Eve', 'SALES', 'site1', false);
insert into sec_user_role values ('u1', 'MANAGER'), ('u2', 'MANAGER'), ('u4', 'MANAGER'), ('u5', 'MANAGER'), ('u2', 'CLERK'), ('u3', 'CLERK');
insert into sec_user_group values ('u2', 'AUDIT'), ('u3', 'AUDIT'), ('u4', 'AUDIT'), ('u5', 'AUDIT');
