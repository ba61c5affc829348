-- The program's database (PostgreSQL): the tables its SQL names, with the columns it uses.

create table settings (
  name varchar(100) primary key,
  value varchar(1000)
);

create table agents (
  id serial primary key,
  name varchar(100) not null,
  card varchar(50),
  status int not null default 1
);
