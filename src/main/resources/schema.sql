create table sec_organization (org_id varchar(64) primary key, parent_id varchar(64));
create table sec_user (user_id varchar(64) primary key, name varchar(128), org_id varchar(64), site_id varchar(64), active boolean);
create table sec_user_role (user_id varchar(64), role_id varchar(64));
create table sec_user_group (user_id varchar(64), group_id varchar(64));
