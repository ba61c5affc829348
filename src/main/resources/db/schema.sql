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

-- barcode lookup (productbarcodeserver: ProductBarcodeDao)
create table categories (
  id serial primary key,
  label varchar(100)
);

create table subcategories (
  id serial primary key,
  label varchar(100),
  id_category int references categories(id)
);

create table products (
  id serial primary key,
  label varchar(200),
  short_label varchar(50),
  sectie_label varchar(100),
  id_subcategory int references subcategories(id),
  status int not null default 1
);

create table products_barcodes (
  id_product int not null references products(id),
  barcode varchar(50) not null
);

create table keys (
  id serial primary key
);

create table messages (
  id_key int not null references keys(id),
  id_lang int not null,
  label varchar(200)
);

create table units (
  id serial primary key,
  id_key int references keys(id)
);

create table stocks (
  id serial primary key,
  sell_price numeric(12, 2),
  id_unit int references units(id)
);

create table produse_finite (
  id_product int not null references products(id),
  id_stock int not null references stocks(id)
);
